/*
 * Stand-in for the options of Play services' on-device code scanner (see o1.c_2).
 */
package o1;

public class b_2 {
    final boolean tryHarder;
    final boolean inverted;

    b_2(a_2 builder) {
        tryHarder = builder.tryHarder;
        inverted = builder.inverted;
    }

    public static class a_2 {
        private boolean tryHarder;
        private boolean inverted;

        /** The formats to read; 0, the only value the app passes, reads every format. */
        public a_2 d(int formats) {
            return this;
        }

        public a_2 c() {
            tryHarder = true;
            return this;
        }

        public a_2 a() {
            inverted = true;
            return this;
        }

        public b_2 b() {
            return new b_2(this);
        }
    }
}
