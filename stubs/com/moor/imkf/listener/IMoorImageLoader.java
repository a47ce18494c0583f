// stand-in for the 7moor customer-service SDK (com.m7.imkfsdk / com.moor.imkf), written from the app's calls
package com.moor.imkf.listener;

/** The app's image loader for chat pictures; the stand-in chat shows no pictures, so it only holds it. */
public interface IMoorImageLoader {
}
