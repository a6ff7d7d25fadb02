package com.ralberel.qx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ralberel.qx.ui.db.HistoryStore;
import com.ralberel.qx.ui.model.HistoryRecord;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    /**
     * Stores two records, then opens the main screen, which lists them newest first.
     */
    static MainActivity startWithTwoRecords() throws InterruptedException {
        HistoryStore store = new HistoryStore(RuntimeEnvironment.getApplication());
        store.saveRecord(new HistoryRecord(1, "深圳", "", "440301199001011234"));
        store.saveRecord(new HistoryRecord(2, "上海", "张三", "310101198806063456"));
        return startMain();
    }

    static AlertDialog shownDialog(MainActivity main, int messageId) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(messageId), shadowOf(dialog).getMessage().toString());
        assertEquals(main.getString(R.string.warm_hint), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void longPressAsksAndDeletesOneRecord() throws Exception {
        MainActivity main = startWithTwoRecords();
        ListView list = main.findViewById(R.id.lv_history_record);
        assertEquals("上海", ((HistoryRecord) list.getItemAtPosition(0)).getCityName());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shownDialog(main, R.string.is_del).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, main.historyStore.loadAll().size());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shownDialog(main, R.string.is_del).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.tip_hint_delete_success),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.historyStore.loadAll().size());
        assertEquals("深圳", ((HistoryRecord) list.getItemAtPosition(0)).getCityName());
    }

    @Test
    public void footerClearsAllAndEmptyViewShows() throws Exception {
        MainActivity main = startWithTwoRecords();
        ListView list = main.findViewById(R.id.lv_history_record);
        int footer = list.getCount() - 1;
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, footer, 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        list.performItemClick(null, footer, 0);
        shownDialog(main, R.string.is_del_all).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.historyStore.loadAll().size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty_record_container).getVisibility());
    }

    @Test
    public void secondBackWithinThreeSecondsExits() throws Exception {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.tip_hint_pending_exit),
                ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
