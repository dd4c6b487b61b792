package ru.weltelor.android.comments.library.core;

/**
 * Captcha answer sent with a guest post: the code the user typed and the key of the captcha shown.
 */
public final class Captcha {
    public String code;
    public String key;
}
