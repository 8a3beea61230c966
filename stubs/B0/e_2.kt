// Stands in for kotlin.NoWhenBranchMatchedException.
package B0

class e_2 : NoWhenBranchMatchedException()
