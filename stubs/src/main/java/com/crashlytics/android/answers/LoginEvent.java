// Stand-in for Fabric Answers' login event: keeps nothing.
package com.crashlytics.android.answers;

public class LoginEvent {
    public LoginEvent putMethod(String method) { return this; }

    public LoginEvent putSuccess(boolean success) { return this; }
}
