/*
 * Holds a non-null set of rollout assignments as a RolloutsState, and compares and hashes by that
 * set.
 */
package rollout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.Set;

public final class RolloutsStateImpl extends RolloutsState {

    public final Set<RolloutAssignment> rolloutAssignments;

    public RolloutsStateImpl(Set<RolloutAssignment> set) {
        // A null set is rejected at construction. The set is kept as given, not copied, so later
        // changes by the caller alter equality and hash.
        if (set != null) {
            this.rolloutAssignments = set;
        } else {
            throw new NullPointerException("Null rolloutAssignments");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal to any RolloutsState, not only this class, whose assignment set equals this one.
        if (obj instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState) obj).getRolloutAssignments());
        }
        return false;
    }

    @Override
    public final Set<RolloutAssignment> getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    @Override
    public final int hashCode() {
        // The set's hash mixed by XOR with a fixed constant; equal sets give equal hashes, which
        // is consistent with equals.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String obj = this.rolloutAssignments.toString();
        // Pre-sizes the builder from the set's text plus room for the fixed wrapper text.
        StringBuilder stringBuilder = new StringBuilder(obj.length() + 32);
        stringBuilder.append("RolloutsState{rolloutAssignments=");
        stringBuilder.append(obj);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
