/*
 * Uncaught-exception handler for worker threads that prints the thread name and the exception's
 * toString to standard output.
 */
package x.Studio.Kernel;

/**
 * 子任务线程未经捕获处理
 */
public class SubThreadUncaughtExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler
{
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        System.out.println("Exception occurs in thread "+ t.getName());
        System.out.println("Exception info as follow: ");
        // Only toString is printed; the stack trace is not.
        System.out.println("\t"+ e.toString());
    }


}
