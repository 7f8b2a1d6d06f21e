package com.renlavik.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.testing.AppTestBase;
import com.renlavik.view.JsCommands;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * Picking a contact for the wallet page (HRLIB.exec('selectContact', null, callback)): the system picker returns a
 * contact, BaseSelectContactActivity reads its name and mobile numbers from the contacts provider, lets the user
 * choose when there are several, and the page's callback gets the contact.
 */
public class SelectContactTest extends AppTestBase {

    /** The phone's contacts: one contact, id 7. */
    public static final class Contacts extends ContentProvider {
        static String name;
        static List<String> numbers;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if ("contacts".equals(uri.getPathSegments().get(0))) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                contact.addRow(new Object[]{"7", name});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
            if ((Phone.CONTACT_ID + "=7").equals(selection)) {
                for (String number : numbers) {
                    phones.addRow(new Object[]{"7", number});
                }
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity page;
    private WebView web;

    @Before
    public void contacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        web = new WebView(page);
        // shown, as the wallet page is: the reply is posted to the view
        page.setContentView(web);
    }

    /** The page asks for a contact; the picker returns contact 7; returns the picking screen. */
    private BaseSelectContactActivity pick(String name, String... numbers) {
        Contacts.name = name;
        Contacts.numbers = Arrays.asList(numbers);
        JsCommands.handleAction(page, web, "selectContact", null, "onContact");
        Intent start = nextStarted(page);
        BaseSelectContactActivity screen = Robolectric.buildActivity(BaseSelectContactActivity.class, start).setup().get();
        Intent picker = nextStarted(screen);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        return screen;
    }

    private JSONObject reply() {
        String script = shadowOf(web).getLastLoadedUrl();
        if (script == null || !script.startsWith("javascript:onContact(")) {
            return null;
        }
        String quoted = script.substring("javascript:onContact(".length(), script.length() - 1);
        return JSON.parseObject(JSON.parseObject("{\"v\":" + quoted + "}").getString("v"));
    }

    @Test
    public void theChosenMobileOfThePickedContactGoesToThePage() {
        BaseSelectContactActivity screen = pick("张三", "+86 138-0000-0001", "0755-12345678", "0086 139 0000 0002");
        // two mobiles (the landline is dropped): the user chooses one
        AlertDialog chooser = screen.dialog;
        assertTrue(chooser.isShowing());
        ListView list = (ListView) shadowOf(chooser).getView();
        assertEquals(2, list.getAdapter().getCount());
        int second = "13900000002".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(null, second, second);

        assertTrue("the page gets the contact", waitFor(() -> reply() != null));
        JSONObject contact = reply();
        assertEquals("张三", contact.getString("b"));
        assertEquals("13900000002", contact.getString("a"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aContactNamedByItsNumberIsRefused() {
        BaseSelectContactActivity screen = pick("13800000001", "13800000001");
        AlertDialog warning = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertFalse("the user can edit the name and pick again", screen.isFinishing());
        assertEquals(null, reply());
    }
}
