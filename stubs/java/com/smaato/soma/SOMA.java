// Stand-in for the Smaato SOMA ad SDK (com.smaato.soma), which no registry serves: loads no ads.
package com.smaato.soma;

import android.app.Application;

public class SOMA {
    public static void init(Application application) {
    }
}
