// Stand-in for appcompat-v7's old android.support.v7.app.NotificationCompat (dropped from 28.0.0): hands on to the support-compat NotificationCompat.
package android.support.v7.app;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {
}
