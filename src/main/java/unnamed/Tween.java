/*
 * Produces an integer that moves over time, counted from the clock reading taken by markStart;
 * that call must come before currentValue or isFinished. Mode 0 moves linearly, mode 1 speeds up
 * over the first half of the duration and slows over the second, and mode 2 coasts from a starting
 * velocity under a fixed deceleration. Each call reads the clock again.
 */
package unnamed;

public final class Tween {
   private int mode;
   private int startValue;
   private int endValue;
   private int duration;
   private long startTime;
   private float velocity;
   private float deceleration;

   private Tween(int initialValue, int finalValue, int duration) {
      this.startValue = initialValue;
      this.endValue = finalValue;
      this.duration = duration;
   }

   private Tween(int initialValue, float velocity, float deceleration) {
      this.startValue = initialValue;
      this.velocity = velocity;
      this.deceleration = deceleration;
      // The fling lasts until its speed reaches zero: |velocity| / deceleration, so 0.8 / 0.0004
      // gives 2000 ms.
      this.duration = (int)(Math.abs(velocity) / deceleration);
   }

   public static Tween createLinear(int startValue, int endValue, int duration) {
      Tween options;
      (options = new Tween(startValue, endValue, duration)).mode = 0;
      return options;
   }

   public static Tween createEased(int startValue, int endValue, int duration) {
      Tween options;
      (options = new Tween(startValue, endValue, duration)).mode = 1;
      return options;
   }

   public static Tween createFling(int startValue, float velocity, float unused) {
      Tween tween;
      (tween = new Tween(startValue, velocity, 4.0E-4F)).mode = 2;
      return tween;
   }

   public final void markStart() {
      this.startTime = System.currentTimeMillis();
   }

   public final boolean isFinished() {
      // The test is strictly after the end, so at exactly startTime + duration the tween still
      // counts as running.
      return System.currentTimeMillis() > (long)this.duration + this.startTime;
   }

   public final int currentValue() {
      if (this.mode == 1) {
         if (this.isFinished()) {
            return this.endValue;
         }

         float total = (float)this.duration;
         float clamped = Math.min((float)((int)(System.currentTimeMillis() - this.startTime)), total);
         int distance = Math.abs(this.endValue - this.startValue);
         float half = total / 2.0F;
         // accel makes the first half cover half the distance: going from 0 to 100 over 1000 ms
         // gives half 500 and accel 0.0004, so 250 ms yields 12 and 750 ms yields 87.
         float accel = (float)distance / (half * half);
         int value;
         if (this.startValue < this.endValue) {
            if (clamped > half) {
               value = this.startValue + (int)(accel * (-half * half + half * 2.0F * clamped - clamped * clamped / 2.0F));
            } else {
               value = this.startValue + (int)(accel * clamped * clamped / 2.0F);
            }
         } else {
            // A falling value reuses the rising curve, measured from endValue with time reversed,
            // so at time 0 it equals startValue.
            float remaining;
            if ((remaining = total - clamped) > half) {
               value = this.endValue + (int)(accel * (-half * half + half * 2.0F * remaining - remaining * remaining / 2.0F));
            } else {
               value = this.endValue + (int)(accel * remaining * remaining / 2.0F);
            }
         }

         return value;
      } else if (this.mode == 2) {
         int elapsed = (int)(System.currentTimeMillis() - this.startTime);
         float time = (float)elapsed;
         // The distance is |v|t − dt²/2, which at t = duration reaches v²/(2d): 800 for velocity
         // 0.8. The result is not clamped there.
         int distance = (int)((float)Math.abs(this.velocity) * time - this.deceleration * (time * time / 2.0F));
         int offset = distance;
         if (this.velocity < 0.0F) {
            offset = -distance;
         }

         return offset + this.startValue;
      } else {
         if (this.isFinished()) {
            return this.endValue;
         } else {
            float total = (float)this.duration;
            float elapsed = (float)((int)(System.currentTimeMillis() - this.startTime));
            int delta = this.endValue - this.startValue;
            int value = (int)((float)this.startValue + elapsed / total * (float)delta);
            // The clock is read again after isFinished, so elapsed may pass duration; the clamp
            // keeps the value at endValue. For example, 10 to 50 over 200 ms gives 30 at 100 ms.
            return this.endValue < this.startValue ? Math.max(this.endValue, value) : Math.min(this.endValue, value);
         }
      }
   }
}
