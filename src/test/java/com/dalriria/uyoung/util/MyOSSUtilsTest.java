/*
 * Uploads a local path that does not exist and waits up to 20 seconds on a latch for the upload
 * callback. The callback must report null, and the server's count of stored object keys must stay
 * the same.
 */
package com.dalriria.uyoung.util;

import static org.junit.Assert.*;

import com.dalriria.uyoung.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyOSSUtilsTest {

    @Test
    public void aFailedUploadAnswersNull() throws Exception {
        int before = Backend.SERVER.store().ossKeys().size();
        // Starts as "unset" so a callback that passed null can be told apart from one that never
        // wrote.
        String[] url = {"unset"};
        CountDownLatch done = new CountDownLatch(1);
        MyOSSUtils.getInstance().upImage("missing.jpg", "/no/such/dir/missing.jpg", new MyOSSUtils.OssUpCallback() {
            // The latch is counted down only here, after the url is stored, so the await below
            // also makes the write visible.
            @Override public void onUploadReult(String u) { url[0] = u; done.countDown(); }
            @Override public void inProgress(long currentSize, long totalSize) {}
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(url[0]);
        assertEquals(before, Backend.SERVER.store().ossKeys().size());
    }
}
