/*
 * Checks under Robolectric that the app's manifest metadata and generated resource constants agree
 * with the packaged resources. The label, icon and banner must reference the expected entries, and
 * the network security config must be wired in and parse to the right root element. Every constant
 * in each nested R class must resolve back to its own type and name.
 */
package com.meltetro.coinconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApplicationInfo info = app.getApplicationInfo();

    @Test
    public void identity() {
        assertEquals("Coin Converter", app.getString(R.string.app_name));
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.drawable.banner, info.banner);
    }

    @Test
    public void networkPolicy() throws Exception {
        assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
        XmlResourceParser parser = app.getResources().getXml(R.xml.network_security_config);
        // Skips the document start and any non-element events so getName reads the root element.
        while (parser.next() != XmlPullParser.START_TAG) {}
        assertEquals("network-security-config", parser.getName());
    }

    @Test
    public void everyIdResolves() throws Exception {
        Resources res = app.getResources();
        // Each nested class of R names a resource type, such as drawable, matching
        // getResourceTypeName.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Resource constants are static, so no receiver is needed.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
                // Drawables are actually loaded and raw streams opened, proving the data exists
                // beyond the ID mapping.
                if (type == R.drawable.class) assertNotNull(res.getDrawable(id, null));
                if (type == R.raw.class) res.openRawResource(id).close();
            }
        }
    }
}
