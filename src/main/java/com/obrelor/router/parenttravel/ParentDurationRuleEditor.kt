/*
 * Edits a list of weekday rules in place so that a newly chosen mask ends up in one target rule.
 * apply first checks its input, then picks the target. Without a position it reuses the first rule
 * with the same time or appends a new rule; with a position it overwrites that rule. It then folds
 * other rules with that time into the target, strips the chosen days from every other rule, and
 * drops rules left with no days.
 */
package com.obrelor.router.parenttravel

object ParentDurationRuleEditor {
    private const val DAYS_PER_WEEK = 7
    private const val MINUTES_PER_DAY = 24 * 60

    /**
     * Adds or edits a rule; [allowedDate] is a weekday mask of '0'/'1' characters.
     * Rules sharing the same time are merged, and the selected days are removed from all other rules.
     */
    fun apply(
        rules: MutableList<ParentDurationRule>,
        allowedDate: String,
        allowedTime: Int,
        editPosition: Int = -1
    ) {
        require(allowedDate.length == DAYS_PER_WEEK && allowedDate.all { it == '0' || it == '1' })
        // The range is inclusive, so both 0 and 1440 (24 * 60) pass.
        require(allowedTime in 0..MINUTES_PER_DAY)
        require(editPosition in -1 until rules.size)

        val target = if (editPosition < 0) {
            // Example: with a rule at time 60 holding 1000000, adding 0100000 at 60 changes that
            // rule to 1100000. Editing by position replaces the mask instead of merging it.
            rules.firstOrNull { it.allowedTime == allowedTime }
                ?.also { it.allowedDate = mergeDates(it.allowedDate, allowedDate) }
                ?: ParentDurationRule(allowedDate, allowedTime).also { rules.add(it) }
        } else {
            rules[editPosition].also {
                it.allowedDate = allowedDate
                it.allowedTime = allowedTime
            }
        }

        // Iterates backwards so removeAt does not shift the indices still to visit. The identity
        // check (!==) keeps the target even when it equals another rule.
        for (index in rules.lastIndex downTo 0) {
            val rule = rules[index]
            if (rule !== target && rule.allowedTime == allowedTime) {
                target.allowedDate = mergeDates(target.allowedDate, rule.allowedDate)
                rules.removeAt(index)
            }
        }

        // Example: another rule holding 1110000, minus the selected 0100000, becomes 1010000; a
        // rule reduced to 0000000 is removed.
        for (index in rules.lastIndex downTo 0) {
            val rule = rules[index]
            if (rule === target) continue
            rule.allowedDate = subtractDates(rule.allowedDate, allowedDate)
            if (!rule.allowedDate.contains('1')) {
                rules.removeAt(index)
            }
        }
    }

    /**
     * Character-wise OR, cut to the shorter of the two strings.
     */
    private fun mergeDates(first: String, second: String): String =
        (0 until minOf(first.length, second.length)).map { index ->
            if (first[index] == '1' || second[index] == '1') '1' else '0'
        }.joinToString(separator = "")

    /**
     * Clears each position that is set in selected and keeps the source character everywhere else.
     */
    private fun subtractDates(source: String, selected: String): String =
        (0 until minOf(source.length, selected.length)).map { index ->
            if (source[index] == '1' && selected[index] == '1') '0' else source[index]
        }.joinToString(separator = "")
}
