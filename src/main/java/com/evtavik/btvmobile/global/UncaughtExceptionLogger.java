/*
 * Uncaught-exception handler that prints the failure, writes the stack trace of the exception and
 * each of its causes to the app log as one string, and then ends the process.
 */
package com.evtavik.btvmobile.global;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
	    final Btvmobile app;

	    UncaughtExceptionLogger(final Btvmobile app) {
	        this.app = app;
	    }

	    @Override
	    public void uncaughtException(final Thread t, final Throwable e) {

	        // The trace goes to standard output and to LogWriter before the process kills itself,
	        // so both records exist even though nothing after killProcess can be relied on to run.
	        e.printStackTrace();
            LogWriter.e("UncaughtException", stackTraceToString(e));
	        android.os.Process.killProcess(android.os.Process.myPid());

	        System.exit(10);
	    }

	    private String stackTraceToString(Throwable arg1) {
	        final Writer result = new StringWriter();
	        final PrintWriter printWriter = new PrintWriter(result);

	        // Each throwable in the cause chain appends its own trace to the same writer. Example:
	        // an exception A caused by B produces A's trace followed by B's trace in one string.
	        Throwable cause = arg1;
	        while (cause != null)
	        {
	            cause.printStackTrace(printWriter);
	            cause = cause.getCause();
	        }
	        String stacktraceAsString = result.toString();
	        printWriter.close();

	        return stacktraceAsString;
	    }
	}
