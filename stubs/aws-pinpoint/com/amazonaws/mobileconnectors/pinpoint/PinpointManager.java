// Stand-in for the AWS Mobile SDK for Android Pinpoint client (aws-android-sdk-pinpoint, not served here): the type only;
// the beacon SDK's Pinpoint analytics provider cannot be made with one.
package com.amazonaws.mobileconnectors.pinpoint;

public class PinpointManager {
}
