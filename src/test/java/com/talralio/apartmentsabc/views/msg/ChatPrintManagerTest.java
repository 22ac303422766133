/*
 * Robolectric test that printing a chat message does not delete it on the server while the printer
 * is busy. It sets up the shared PrintManager2 with a callback that always reports connected and
 * marks it busy. It also gives ChatPrintManager a UserApi whose deleteChat only records the id.
 * The message's image is a 40 by 20 PNG that LocalServer serves under the upload path, so the
 * download and drawing run. The finally block restores the busy flag, the callback and the chat
 * API, since both managers are singletons shared with other tests.
 */
package com.talralio.apartmentsabc.views.msg;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.print.PrintCallback;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.PrinterBase;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.listener.OnResultListsner;

import org.junit.Test;
import org.opencv.OpenCVUtils;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatPrintManagerTest {
    /** A message printed while the linked printer is busy with another job is not deleted on the server, so it can be printed later. */
    @Test
    public void messageIsKeptWhenThePrinterIsBusy() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OpenCVUtils.initOpenCV(app); // as every screen's onResume does
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is the same 40 by 20 size as the message's width and height, so the downloaded
        // image matches the message.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> deleted = new ArrayList<>();
        PrintManager2 printer = PrintManager2.getInstance();
        printer.setContext(app);
        PrintCallback old = printer.callback;
        // Forces the connected check to pass, so only the busy flag can stop the print.
        printer.callback = new PrintCallback(app, null) {
            @Override
            public boolean isConnected() {
                return true;
            }
        };
        PrinterBase.setBusy(printer, true); // printing something else
        // Any delete attempt is recorded here instead of reaching the server, so the final check
        // sees exactly the ids the manager tried to delete.
        ChatPrintManager.getInstance().chatApi = new UserApi(app) {
            @Override
            public void deleteChat(String chatId, OnResultListsner listener) {
                deleted.add(chatId);
            }
        };
        ChatRecordData chat = new ChatRecordData();
        chat.setId("9");
        chat.setContent("m.png");
        chat.setWidth(40);
        chat.setHeight(20);
        try (LocalServer server = new LocalServer()) {
            // The message's content "m.png" is fetched under /public/upload/, the path this answer
            // is set on.
            server.answer("/public/upload/m.png", png.toByteArray());
            ChatPrintManager.getInstance().printChatRecord(chat, null);
            assertNotNull(server.await("/public/upload/m.png"));
            settle(1500); // the message's slip is drawn and handed on
        } finally {
            PrinterBase.setBusy(printer, false);
            printer.callback = old;
            ChatPrintManager.getInstance().chatApi = null;
        }
        // An empty list shows that no delete was attempted for message 9 while the printer was
        // busy.
        assertEquals(List.of(), deleted);
    }
}
