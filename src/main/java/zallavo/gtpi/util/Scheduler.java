/*
 * Keeps a maximum-priority thread alive, sleeping in short steps until stopScheduler clears a
 * volatile flag or the thread is interrupted; it does no other work.
 */
package zallavo.gtpi.util;

//#############################################################    //%%
//# Name:    Scheduler                                                 %%
//# Purpose: thread che resta in attesa finche' non viene fermato      %%
//#          con stopScheduler()                                       %%
//#############################################################    //%%
public class Scheduler extends Thread {

  private static final boolean DEBUG_ON = false;

  private volatile boolean scheduling = true;

  /**
   * Pause for each loop step, in milliseconds; the default is 5.
   */
  private long sleep = 5;

  public Scheduler() {
    this.setPriority(Thread.MAX_PRIORITY);
  }

  public Scheduler (long sleep) {
    this();
    this.sleep = sleep;
  }

  public void run() {
    try {
      // The flag is reset to true here, so a stopScheduler call made before the thread starts
      // running is undone.
      this.scheduling = true;

      while (this.scheduling) {
        Thread.sleep(this.sleep);
      }
    }
    catch (InterruptedException e) {;}
  }

  public void stopScheduler() {
    this.scheduling = false;
  }

  static private void dp (String message) {
    System.out.println("Scheduler --> " + message);
  }
}
