/*
 * Merge hook for a SnapshotMutationPolicy that ignores the policy and all three values and always
 * returns null.
 */
package compose.state;

import androidx.compose.runtime.SnapshotMutationPolicy;

public abstract class SnapshotPolicyHelpers {
    public static Object mergeSnapshotValue(SnapshotMutationPolicy policy, Object previous, Object current, Object applied) {
        return null;
    }
}
