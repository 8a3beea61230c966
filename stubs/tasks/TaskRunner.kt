// Stands in for the task runner the app builds at start (kind 22) and never reads.
package tasks

class TaskRunner(val kind: Int)
