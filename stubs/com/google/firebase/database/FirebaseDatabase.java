/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (a cloud service, not rebuilt here).
 * The app only declares a field of this type, so it has no members.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
}
