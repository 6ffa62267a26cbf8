/*
 * Runs one of several jobs, chosen by the constructor used. With a form target it either waits for
 * the Dialog to show and installs the result as its content style's action, or passes the form to
 * DisplayManager.schedule. Otherwise the mode decides: 0 runs the task and signals, 1 runs it and
 * keeps any RuntimeException, 2 waits for setDone, 3 calls process, and 4 serves the shared queue
 * that enqueue fills.
 */
package unnamed;

import java.util.Vector;

final class WorkerTask implements Runnable {
   /**
    * Guards pendingTasks, threadCount and idleWorkers; idle pool workers also wait on it.
    */
   private static final Object LOCK = new Object();
   private static Vector pendingTasks = new Vector();
   private static int threadCount = 0;
   private static int maxThreads = 3;
   private static int idleWorkers = 0;
   private Runnable task;
   private Form target;
   private ItemRenderer result;
   private boolean blocking;
   private int mode;
   /**
    * Volatile so a setDone from another thread ends the mode 2 loop, and isDone sees the final
    * write.
    */
   private volatile boolean done = false;
   private RuntimeException failure;

   public WorkerTask(Form target, ItemRenderer result, boolean blocking) {
      this.target = target;
      this.result = result;
      this.blocking = blocking;
   }

   public WorkerTask(Runnable task, int mode) {
      this.task = task;
      this.mode = mode;
   }

   public final RuntimeException getFailure() {
      return this.failure;
   }

   public final boolean isDone() {
      return this.done;
   }

   /** Ends the wait of a mode 2 task. */
   final void setDone() {
      this.done = true;
   }

   public final void run() {
      if (this.target != null) {
         if (this.result != null) {
            Dialog container;
            // The target must be a Dialog. This polls every 40 ms until it is ready, then
            // installs the renderer.
            while(!(container = (Dialog)this.target).isShown()) {
               try {
                  synchronized(DisplayManager.monitor) {
                     DisplayManager.monitor.wait(40L);
                  }
               } catch (InterruptedException e) {
               }
            }

            this.target.getContent().getStyle().setAction(this.result);
         } else {
            // Returns early, so done is not set on this path.
            DisplayManager.getInstance().schedule(this.target, this.blocking);
            return;
         }
      } else {
         Runnable next;
         switch(this.mode) {
         case 0:
            this.task.run();
            // done is set before notify, so a thread woken on the monitor sees the finished flag.
            this.done = true;
            synchronized(DisplayManager.monitor) {
               DisplayManager.monitor.notify();
               break;
            }
         case 1:
            try {
               this.task.run();
               break;
            } catch (RuntimeException e) {
               // The exception is kept for getFailure instead of leaving the thread; done is still
               // set below.
               this.failure = e;
               break;
            }
         case 2:
            while(!this.done) {
               synchronized(DisplayManager.monitor) {
                  try {
                     DisplayManager.monitor.wait(10L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            }
            break;
         case 3:
            DisplayManager.getInstance().process();
            break;
         case 4:
            // The pool loop never exits, so a worker thread started by enqueue never reaches the
            // done flag.
            while(true) {
               next = null;
               synchronized(LOCK) {
                  if (pendingTasks.size() > 0) {
                     next = (Runnable)pendingTasks.elementAt(0);
                     pendingTasks.removeElementAt(0);
                  } else {
                     try {
                        // idleWorkers counts threads inside wait, so enqueue can hand work to one
                        // of them instead of starting a new thread.
                        ++idleWorkers;
                        LOCK.wait();
                        --idleWorkers;
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                  }
               }

               if (next != null) {
                  // The task runs outside the lock, so enqueue is not blocked while it works.
                  next.run();
               }
            }
         }
      }

      this.done = true;
   }

   static void enqueue(Runnable runnable) {
      synchronized(LOCK) {
         // A thread starts only when no worker is idle and fewer than three exist; with three busy
         // workers the item waits in the queue.
         if (idleWorkers == 0 && threadCount < maxThreads) {
            ++threadCount;
            new Thread(new WorkerTask(null, 4), "invokeAndBlock" + threadCount).start();
         }

         pendingTasks.addElement(runnable);
         LOCK.notify();
      }
   }
}
