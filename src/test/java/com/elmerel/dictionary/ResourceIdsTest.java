/*
 * Checks through reflection that the nested classes of ResourceIds agree with the generated R
 * classes and with the resource table Robolectric loads. TYPES links each nested class's simple
 * name to the R inner class for the same resource type. The first test compares every field the
 * two share and asks Resources for the number's type name. The second reads the type byte of every
 * R id, so that each byte belongs to one type.
 */
package com.elmerel.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ResourceIds is the app's id table: each of its fields that names a resource holds R's number for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /**
     * Key is a ResourceIds nested class's simple name, value both R's inner class name and the
     * name getResourceTypeName must return. A nested class missing here gives a null type, so the
     * lookup for R$null throws ClassNotFoundException and the test fails.
     */
    private static final Map<String, String> TYPES = new HashMap<>();
    static {
        TYPES.put("AnimationIds", "anim");
        TYPES.put("ColorIds", "color");
        TYPES.put("Dimen", "dimen");
        TYPES.put("Drawable2", "drawable");
        TYPES.put("Id", "id");
        TYPES.put("Layout2", "layout");
        TYPES.put("StringIds", "string");
        TYPES.put("StyleIds", "style");
    }

    @Test
    public void everyResourceKeepsItsResourceIdsNumber() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int matched = 0;
        for (Class<?> ids : ResourceIds.class.getDeclaredClasses()) {
            String type = TYPES.get(ids.getSimpleName());
            // For example "Dimen" maps to "dimen", giving com.elmerel.dictionary.R$dimen.
            Class<?> r = Class.forName(R.class.getName() + "$" + type);
            for (Field field : ids.getDeclaredFields()) {
                Field inR;
                try {
                    inR = r.getField(field.getName());
                } catch (NoSuchFieldException absent) {
                    // A field with no public R field of the same name is skipped, not failed, so
                    // ResourceIds may hold other constants.
                    continue;
                }
                int value = field.getInt(null);
                assertEquals(ids.getSimpleName() + "." + field.getName(), inR.getInt(null), value);
                // The runtime resource table must give this number the same type as the R class it
                // came from.
                assertEquals(field.getName(), type, resources.getResourceTypeName(value));
                matched++;
            }
        }
        // Without this guard the test would pass even if every field had been skipped.
        assertTrue("no ResourceIds field matched a resource", matched > 0);
    }

    @Test
    public void noTwoResourceTypesShareATypeId() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // R.styleable holds int arrays and attribute indexes rather than resource ids, so its
            // fields would break getInt or the type byte.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field field : type.getFields()) {
                // Ids are laid out as package, type and entry bytes: 0x7f040001 >> 16 is 0x7f04,
                // and & 0xff keeps 0x04.
                int typeId = (field.getInt(null) >> 16) & 0xff;
                // putIfAbsent returns the type that took this byte first, so assertNull on a
                // different owner always fails and names both types.
                String owner = owners.putIfAbsent(typeId, type.getSimpleName());
                if (owner != null && !owner.equals(type.getSimpleName())) {
                    assertNull(type.getSimpleName() + " shares type id " + typeId + " with", owner);
                }
            }
        }
    }
}
