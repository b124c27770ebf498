/*
 * Robolectric tests drive the enquiry form through the activity: they fill the name, mobile and
 * message fields, click enquire, then inspect the shadow SMS manager and toasts. They cover two
 * paths: permission already granted, and permission requested first and granted through the result
 * callback.
 */
package com.talrifen.inaralights;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.telephony.SmsManager;
import android.widget.EditText;
import com.android.internal.telephony.ISms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnquiryFragmentTest {

    private MainActivity enquire(String message) {
        // Registers a stub SMS service binder before the activity starts, so SmsManager calls made
        // on the click find a service under Robolectric.
        ShadowServiceManager.addBinderService("isms", ISms.class, ISms.Stub.asInterface(new Binder()));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mobile_no)).setText("5550199");
        ((EditText) activity.findViewById(R.id.enter_message)).setText(message);
        activity.findViewById(R.id.enquire).performClick();
        return activity;
    }

    private int sentParts(String message) {
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5550100100", sms.getDestinationAddress());
        // Joining the parts must rebuild the full body, which checks that splitting loses no
        // characters.
        assertEquals("I am Asha\n Message : " + message + "\n My No : 5550199", String.join("", sms.getParts()));
        assertEquals("Thank you for Enquiry", ShadowToast.getTextOfLatestToast());
        return sms.getParts().size();
    }

    @Test
    public void grantedSendsLongEnquiryInParts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // A 16-character phrase repeated 12 times gives 192 characters. With the 21-character
        // prefix and the 17-character suffix the body is 230 characters, which is over one SMS, so
        // it is sent in 2 parts.
        String message = "Price of lamps? ".repeat(12);
        enquire(message);
        assertEquals(2, sentParts(message));
    }

    @Test
    public void notGrantedAsksWithCode10AndSendsOnGrant() {
        MainActivity activity = enquire("Price of lamps?");
        // No toast yet, because nothing is sent until the permission result arrives.
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.SEND_SMS}, request.requestedPermissions);
        // The activity packs fragment identification into the higher bits, so only the low eight
        // bits carry the fragment's own code.
        assertEquals(10, request.requestCode & 0xff);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, sentParts("Price of lamps?"));
    }
}
