package com.fenvorio.powercloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvorio.powercloud.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MockWebServer server;
    private Message reply;
    private FileUploader uploader;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ServerConfig.setServerUrl(server.url("/").toString());
        uploader = new FileUploader(RuntimeEnvironment.getApplication());
        uploader.init();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("pixels of " + name).getBytes("UTF-8"));
        }
        return file.getPath();
    }

    private Message awaitReply() throws InterruptedException {
        for (int i = 0; i < 500 && reply == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    @Test
    public void uploadsEveryPictureToTheOwnServerAndHandsBackTheNames() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        List<String> names = Arrays.asList("a.jpg", "b.jpg");

        uploader.uploadFiles(names, Arrays.asList(picture("a.jpg"), picture("b.jpg")), handler, "workListImage/");

        Message msg = awaitReply();
        assertEquals(3, msg.what);
        assertEquals(names, msg.obj);
        RecordedRequest first = server.takeRequest();
        assertEquals("/workListImage/", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("pixels of a.jpg"));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("pixels of b.jpg"));
    }

    @Test
    public void singleUploadRepliesWithTheFileUrl() throws Exception {
        server.enqueue(new MockResponse());

        uploader.upload("head.jpg", picture("head.jpg"), handler, "app/");

        Message msg = awaitReply();
        assertEquals(2, msg.what);
        assertEquals(server.url("/app/head.jpg").toString(), msg.obj);
    }

    @Test
    public void refusedUploadRepliesFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        uploader.upload("head.jpg", picture("head.jpg"), handler, "app/");

        assertEquals(1, awaitReply().what);
    }
}
