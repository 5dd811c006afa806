// Stand-in helper shared by the ad-SDK stand-ins in stubs/ (not part of any real SDK): holds the
// ads that a caller queued per unit/code id, so that a load answers with them and with no other.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AdQueue<T> {
    private final Map<String, LinkedList<T>> ads = new HashMap<>();

    public void add(String unitId, T ad) {
        ads.computeIfAbsent(unitId, k -> new LinkedList<>()).add(ad);
    }

    /** Takes up to count queued ads of the given type for unitId; an empty list is a no-fill. */
    public <A extends T> List<A> take(String unitId, int count, Class<A> type) {
        List<A> taken = new ArrayList<>();
        LinkedList<T> queued = ads.get(unitId);
        for (int i = 0; queued != null && i < queued.size() && taken.size() < count; ) {
            if (type.isInstance(queued.get(i))) {
                taken.add(type.cast(queued.remove(i)));
            } else {
                i++;
            }
        }
        return taken;
    }
}
