package com.goldensoft.arbaes;

/**
 * The maker's AES helper: the app only creates it (Global.OpenConnection) and calls nothing on it.
 */
public class ArbAES {
}
