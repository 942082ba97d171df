/*
 * Stand-in for Play services' multi-processor: it keeps one tracker per code, made by the
 * factory, updates it while its code is seen and ends it when the code is gone.
 */
package i1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public interface Factory {
        Tracker create(j1.a_2 barcode);
    }

    public interface Tracker {
        void update(j1.a_2 barcode);

        void done();
    }

    private final Factory factory;
    private final Map<String, Tracker> trackers = new LinkedHashMap<>();

    private d_2(Factory factory) {
        this.factory = factory;
    }

    public static class a_2 {
        private final Factory factory;

        public a_2(Factory factory) {
            this.factory = factory;
        }

        public d_2 a() {
            return new d_2(factory);
        }
    }

    /** Takes the codes detected in one frame. */
    public void receive(List<j1.a_2> codes) {
        Map<String, Tracker> seen = new LinkedHashMap<>();
        for (j1.a_2 code : codes) {
            Tracker tracker = trackers.remove(code.e);
            if (tracker == null) tracker = factory.create(code);
            seen.put(code.e, tracker);
            tracker.update(code);
        }
        for (Tracker gone : trackers.values()) gone.done();
        trackers.clear();
        trackers.putAll(seen);
    }
}
