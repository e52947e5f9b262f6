package com.fenbetec.mtrmobile.v3.ui.contactus;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.cp.db.P_DatabaseInitializer;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MallPickerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us: the general tab lists the contact groups and numbers of the contact database the app ships; the station
 * tab lists the lines (the Island Line with its stations), and a station of a line offers its number. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ContactUsActivityTest {

    @Test
    public void generalTabListsTheContacts() throws Exception {
        layDownContacts();
        ContactUsActivity page = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertNotNull("no hotline", MallPickerTest.find(page, "2881 8888"));
        assertNotNull("no lost property number", MallPickerTest.find(page, "2861 0020"));
        assertNotNull("no title", MallPickerTest.find(page, "ls_menu_profile_contact_us"));

        MallPickerTest.tap(MallPickerTest.find(page, "pro_station_tab"));
        MallPickerTest.tap(MallPickerTest.find(page, "Kwun Tong Line"));
        MallPickerTest.tap(MallPickerTest.find(page, "Kowloon Bay"));
        android.app.Dialog call = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no call dialog", call);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (android.widget.TextView t : MallPickerTest.texts(call.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            shown.add(t.getText().toString());
        }
        org.junit.Assert.assertTrue("no station number: " + shown, shown.contains("2992 8013"));
        call.dismiss();
        // the Island Line of the stations response opens to its stations (Central, on no other expanded line)
        MallPickerTest.tap(MallPickerTest.find(page, "Island Line"));
        assertNotNull("the Island Line lists no station", MallPickerTest.find(page, "Central"));
    }

    /** A mall with a leasing number only (the CMS publishes ifc mall's customer service number empty) is listed on the
     *  mall tab's leasing side, not on its customer service side. */
    @Test
    public void leasingTabListsAMallWithOnlyALeasingNumber() throws Exception {
        layDownContacts();
        publishIfcMallHotline("");
        try {
            ContactUsActivity page = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
            MallPickerTest.tap(MallPickerTest.find(page, "pro_mall_tab"));
            assertNotNull("no mall", MallPickerTest.find(page, "Elements"));
            MallPickerTest.tap(page.findViewById(com.fenbetec.mtrmobile.R.id.leasingTab));
            assertNotNull("ifc mall not listed for leasing", MallPickerTest.find(page, "ifc mall"));
        } finally {
            publishIfcMallHotline("2295 3308");
        }
    }

    /** The contact database, laid down in the app's data folder, as the splash's database check does. */
    private static void layDownContacts() throws Exception {
        new File(P_DatabaseInitializer.DATA_PATH).mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("E_Contact.db");
             FileOutputStream out = new FileOutputStream(P_DatabaseInitializer.DATA_PATH + "E_Contact.db")) {
            in.transferTo(out);
        }
    }

    /** The CMS publishes ifc mall's customer service number (the stand-in's management API). */
    private static void publishIfcMallHotline(String number) throws Exception {
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server")
                + "api.contentstack.io/v3/content_types/mtr_mall/entries/mall_ifc").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(("{\"entry\": {\"customer_service_hotline\": \"" + number + "\"}}").getBytes("UTF-8"));
        org.junit.Assert.assertEquals(200, put.getResponseCode());
    }
}
