package com.fenbetec.mtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource table (target/app.apk, linked by build/resources.sh) against the R classes code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void splashLayoutInflatesWithItsViewsUnderTheGivenIds() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.v3_main, null);
        // the view ids are the numbers the first commit's R gives them
        assertEquals(2131297476, R.id.image_bg);
        assertEquals(0x7f090cf4, R.id.rl_openAppProgress);
        assertEquals(2131299290, R.ViewIds.progress_dialog);
        assertEquals(2131296671, R.IdResources.btn_cancel);
        assertTrue(root.findViewById(R.id.image_bg) instanceof ImageView);
        assertNotNull(root.findViewById(R.ViewIds.rl_openAppProgress));
        assertTrue(root.findViewById(R.id.progress_dialog) instanceof ProgressBar);
        assertTrue(root.findViewById(R.id.btn_cancel) instanceof TextView);
    }

    @Test
    public void givenLayoutIdInflates() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2131492906, R.layout.activity_light_rail_train_loading_info_page);
        View root = LayoutInflater.from(app).inflate(R.layout.activity_light_rail_train_loading_info_page, null);
        assertEquals(2131300759, R.id.tv_Title_Info);
        assertEquals(0x7f090e97, R.ViewIds.sv);
        assertTrue(root.findViewById(R.id.tv_Title_Info) instanceof TextView);
        assertNotNull(root.findViewById(R.ViewIds.sv));
    }

    @Test
    public void everyRFieldNamesItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int n = 0;
        for (Class<?> c : R.class.getClasses()) {
            if (c.getSimpleName().equals("styleable")) continue;
            String type = c.getSuperclass() == R.id.class ? "id" : c.getSimpleName();
            for (Field f : c.getFields()) {
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                int v = f.getInt(null);
                String got;
                try {
                    got = res.getResourceTypeName(v) + "/" + res.getResourceEntryName(v).replace('.', '_');
                } catch (Resources.NotFoundException e) {
                    got = "none";
                }
                n++;
                if (!got.equals(type + "/" + f.getName()) && wrong.size() < 50) {
                    wrong.add(c.getSimpleName() + "." + f.getName() + "=0x" + Integer.toHexString(v) + " -> " + got);
                }
            }
        }
        assertTrue(n > 10000);
        assertEquals("R fields whose id names another resource", new ArrayList<String>(), wrong);
    }
}
