/*
 * Checks each SQLite-backed store of the package: accounts and their default, the Config flags,
 * per-name device tables, events, Flow totals, study codes and thumbnails. Each test works on
 * Robolectric's application. The cases cover listing order (newest first for several stores),
 * trimming and case rules on keys, results when deleting missing rows, and what reads give once a
 * table is dropped or when a store has no context.
 */
package x1.Studio.Core;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import x1.Studio.Ali.DevInfo;

/** The SQLite stores, all in the one DatabaseHelper file. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accountKeepsOneDefaultAndItsPasswordPerChoice() {
        Account account = new Account(context);
        // An empty store still gives a default account object, with UserId -1.
        assertEquals(-1, account.GetDefault().UserId);
        // The second flag decides whether the password is stored, and the last account saved as
        // default wins. So ann, saved with (true, false), becomes the default with an empty
        // password, while bob keeps pw.
        assertTrue(new Account(context, " bob ", "pw").Save(true, true));
        assertTrue(new Account(context, "ann", "secret").Save(true, false));
        Account def = new Account(context).GetDefault();
        assertEquals("ann", def.getUserName());
        assertEquals("", def.getPassWord());
        assertEquals("pw", account.Get("bob").getPassWord());
        // Names are listed in insertion order, and " bob " was stored trimmed.
        assertEquals(Arrays.asList("bob", "ann"), account.GetNameList());
        // saving an existing name as not default removes it
        assertTrue(new Account(context, "bob", "pw").Save(false, true));
        assertEquals(Arrays.asList("ann"), account.GetNameList());
        assertTrue(account.Del("ann"));
        // Deleting a name already gone, or a blank name, reports false.
        assertFalse(account.Del("ann"));
        assertFalse(account.Del("  "));
        assertTrue(account.GetNameList().isEmpty());
        // Without a context the name list is null, not empty.
        assertNull(new Account().GetNameList(null));
        // A password of only spaces counts as missing.
        assertFalse(new Account(context, "x", " ").IsCompleteInfo());
    }

    @Test
    public void configKeepsEachFlagUnderItsOwnName() {
        // The three flag types keep separate values, so switching MuteType back later leaves
        // ShakeType untouched.
        new MuteType(context).Set(context, true);
        new NetType().Set(context, false);
        new ShakeType().Set(context, true);
        assertTrue(new MuteType().Get(context));
        assertFalse(new NetType().Get(context));
        assertTrue(new ShakeType().Get(context));
        new MuteType().Set(context, false);
        assertFalse(new MuteType().Get(context));
        assertTrue(new ShakeType().Get(context));
        // A null context reads as false.
        assertFalse(new Config().Get(null, "MuteType"));
        // StandardProcesses starts false and follows each Set.
        StandardProcesses sp = new StandardProcesses(context);
        assertFalse(sp.Get(context));
        sp.Set(context, true);
        assertTrue(sp.Get(context));
        sp.Set(context, false);
        assertFalse(sp.Get(context));
    }

    @Test
    public void configWithoutItsTableStoresNothing() {
        // Unlike the test above, no store built with a context runs first here. Per the test's
        // name the Config table is then missing, the Set is lost and Get gives false.
        new NetType().Set(context, true);
        assertFalse(new NetType().Get(context));
    }

    @Test
    public void deviceTablesListNewestFirstAndClear() {
        // Each name gets its own rows, so Dev2 sees none of Dev1's devices.
        Device device = new Device(context, "Dev1");
        device.insert("A1", "SIPC", "G711", 0, "Door");
        device.insert("B2", "DVR", "", 3, "Yard");
        List<DevInfo> list = device.GetDeviceList();
        // Newest insert first: B2, then A1.
        assertEquals("B2", list.get(0).getDevId());
        assertEquals(3, list.get(0).getChannel());
        assertEquals("Door", list.get(1).getName());
        assertEquals(0, new Device(context, "Dev2").GetDeviceList().size());
        // DelItem empties the list. Del(context) after a new insert leaves it empty too.
        device.DelItem();
        assertTrue(device.GetDeviceList().isEmpty());
        device.insert("C3", "SIPC", "", 0, "Hall");
        device.Del(context);
        assertTrue(device.GetDeviceList().isEmpty());
    }

    @Test
    public void eventsListNewestFirstUntilTheTableIsDropped() {
        new Event(context, "t1", "m1", "/a").insert();
        new Event(context, "t2", "m2", "/b").insert();
        List<EventInfo> list = new Event(context).GetEventList();
        assertEquals("t2", list.get(0).getTitle());
        assertEquals("m1", list.get(1).getMessage());
        assertEquals("/a", list.get(1).getPath());
        // Once Del has dropped the table, a read with a context gives an empty list; a store built
        // without one gives null.
        new Event().Del(context);
        assertTrue(new Event(context).GetEventList().isEmpty());
        assertNull(new Event().GetEventList());
    }

    @Test
    public void flowInsertsThenUpdatesEveryRow() {
        new Flow(context);
        // updateTotal(0) adds a row and updateTotal(1) overwrites every existing row, so one row
        // remains with the later values. 3000000000 is beyond int range, so the total must survive
        // as a long.
        new Flow(context, 100, 10, 5).updateTotal(0);
        new Flow(context, 3000000000L, 30).updateTotal(1);
        List<FlowInfo> list = new Flow(context).GetFlow();
        assertEquals(1, list.size());
        assertEquals(3000000000L, list.get(0).getTotal());
        assertEquals(30, list.get(0).getMonth());
        new Flow().Del(context);
        assertTrue(new Flow(context).GetFlow().isEmpty());
    }

    @Test
    public void studyCodesPerDeviceAndDropOfTheTable() {
        StudyCode code = new StudyCode(context);
        code.insert("dev1", "111", "front");
        code.insert("dev1", "222", "back");
        // A code value equal to the table name shows that Del(Context) drops the table rather than
        // deleting that row.
        code.insert("dev2", "StudyCode", "named like the table");
        // Codes for a device are listed newest first, so 222 comes before 111.
        assertEquals("222", code.GetCodeList("dev1").get(0).getCodeValue());
        // The code is trimmed before matching; updating a code that does not exist reports false.
        assertTrue(code.Update(" 111 ", "gate"));
        assertEquals("gate", code.GetCodeList("dev1").get(1).getAlias());
        assertFalse(code.Update("999", "none"));
        assertTrue(code.Del("222"));
        assertFalse(code.Del("222"));
        // 111 now appears twice, and Del still reports true.
        code.insert("dev1", "111", "twice");
        assertTrue(code.Del("111"));
        // Del(Context) drops the whole table, not the code named like it
        code.Del(context);
        assertTrue(new StudyCode(context).GetCodeList("dev1").isEmpty());
        assertTrue(code.GetCodeList("dev2").isEmpty());
    }

    @Test
    public void thumbnailsByLowerCaseIdAndClear() {
        Thumbnail t = new Thumbnail(context);
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Ids are trimmed and lower-cased, so " AbC ", "abc" and "ABC" name one entry. An empty id
        // or a null bitmap is refused with false.
        assertTrue(t.Set(" AbC ", image));
        assertTrue(t.Set("abc", image));
        assertFalse(t.Set("", image));
        assertFalse(t.Set("x", null));
        Thumbnail got = t.Get("ABC");
        assertEquals("abc", got.GetId());
        // A 40×30 bitmap was saved, yet it reads back 200 pixels wide, so the stored image is
        // rescaled.
        assertEquals(200, got.GetBitmap().getWidth());
        assertNotNull(got.GetDate());
        assertNull(t.Get("other"));
        assertTrue(t.Set("def", image));
        assertTrue(t.Del("Def"));
        assertFalse(t.Del("def"));
        // Clear reports true only when something was removed, so a second Clear on the empty store
        // gives false.
        assertTrue(t.Clear());
        assertFalse(t.Clear());
        // A store without a context gives null from Get.
        assertNull(new Thumbnail().Get("abc"));
    }
}
