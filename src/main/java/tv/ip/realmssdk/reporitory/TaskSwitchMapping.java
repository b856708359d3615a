/*
 * Builds, at class load, ordinal-indexed tables mapping TaskType and TaskStatus constants to case
 * numbers 1 and 2 for switch dispatch.
 */
package tv.ip.realmssdk.reporitory;

import tv.ip.realmssdk.model.TaskStatus;
import tv.ip.realmssdk.model.TaskType;

public abstract class TaskSwitchMapping {
    public static final int[] $SwitchMap$tv$ip$realmssdk$model$TaskStatus;
    public static final int[] $SwitchMap$tv$ip$realmssdk$model$TaskType;

    static {
        // Sized from the run-time constant count, so any unlisted constant keeps slot value 0.
        int[] taskTypeMap = new int[TaskType.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            taskTypeMap[TaskType.EXAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            taskTypeMap[TaskType.ESSAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$ip$realmssdk$model$TaskType = taskTypeMap;
        int[] taskStatusMap = new int[TaskStatus.values().length];
        try {
            taskStatusMap[TaskStatus.EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            taskStatusMap[TaskStatus.TODO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$ip$realmssdk$model$TaskStatus = taskStatusMap;
    }
}
