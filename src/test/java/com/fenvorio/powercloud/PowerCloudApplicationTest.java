package com.fenvorio.powercloud;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PowerCloudApplicationTest {

    @Test
    public void startingTheAppMakesItsCacheFolders() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PowerCloudApplication);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.fenvorio.pc.cache/reportfile").isDirectory());
    }
}
