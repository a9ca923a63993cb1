// Stand-in for Fabric Answers (analytics): keeps nothing.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() { return INSTANCE; }

    public void logLogin(LoginEvent event) { }

    public void logSignUp(SignUpEvent event) { }
}
