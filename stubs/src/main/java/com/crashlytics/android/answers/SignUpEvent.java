// Stand-in for Fabric Answers' sign-up event: keeps nothing.
package com.crashlytics.android.answers;

public class SignUpEvent {
    public SignUpEvent putMethod(String method) { return this; }

    public SignUpEvent putSuccess(boolean success) { return this; }
}
