package com.fenvorio.powercloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenvorio.powercloud.ServerTestCase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest extends ServerTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FileUploader uploader;

    @Before
    public void setUp() {
        uploader = new FileUploader(RuntimeEnvironment.getApplication());
        uploader.init();
    }

    private String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("pixels of " + name).getBytes("UTF-8"));
        }
        return file.getPath();
    }

    @Test
    public void uploadsEveryPictureToTheOwnServerAndHandsBackTheNames() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        List<String> names = Arrays.asList("a.jpg", "b.jpg");

        uploader.uploadFiles(names, Arrays.asList(picture("a.jpg"), picture("b.jpg")), handler, "workListImage/");

        assertEquals(Arrays.asList(3, names), awaitCall());
        RecordedRequest first = server.takeRequest();
        assertEquals("/workListImage/", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("pixels of a.jpg"));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("pixels of b.jpg"));
    }

    @Test
    public void singleUploadRepliesWithTheFileUrl() throws Exception {
        server.enqueue(new MockResponse());

        uploader.upload("head.jpg", picture("head.jpg"), handler, "app/");

        assertEquals(Arrays.asList(2, server.url("/app/head.jpg").toString()), awaitCall());
    }

    @Test
    public void refusedUploadRepliesFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        uploader.upload("head.jpg", picture("head.jpg"), handler, "app/");

        assertEquals(1, awaitCall().get(0));
    }
}
