// Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry serves: a token
// made on this device once per process, handed out as a completed play-services Task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
