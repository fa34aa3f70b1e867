package ads.segment;

import java.util.Comparator;

// Orders segments by descending eCPM threshold.
public final class EcpmComparator implements Comparator<AdSegment> {
    @Override
    public final int compare(AdSegment s1, AdSegment s2) {
        return Double.compare(s2.ecpmThreshold, s1.ecpmThreshold);
    }
}
