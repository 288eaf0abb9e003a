package com.obvelin.adapter;

import java.io.Serializable;

/**
 * One row of the bundled database: its name and its Base64 AES encrypted content.
 */
public class Chanakyainfo implements Serializable {
    /**
     * Serializable so Start_Page can pass a row as an Intent extra.
     */
    public String name;
    public String content;
}
