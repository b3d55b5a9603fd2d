/*
 * Unit tests of ParentDurationRuleEditor.INSTANCE.apply, which edits the given list in place from
 * a seven-flag day mask, a duration and either -1 for a new rule or the index of the rule being
 * edited. Rules with equal durations merge, and days a rule takes leave the other rules.
 */
package com.obrelor.router.parenttravel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The daily-duration rules of a travel router's parental control: each weekday in one rule. */
public class ParentDurationRuleEditorTest {

    private static List<ParentDurationRule> rules(ParentDurationRule... rules) {
        return new ArrayList<>(Arrays.asList(rules));
    }

    @Test
    public void addingAnExistingDurationJoinsItsDays() {
        List<ParentDurationRule> rules = rules(new ParentDurationRule("1100000", 60));
        ParentDurationRuleEditor.INSTANCE.apply(rules, "0011000", 60, -1);

        assertEquals(Arrays.asList(new ParentDurationRule("1111000", 60)), rules);
    }

    @Test
    public void daysOfANewRuleLeaveTheOtherRules() {
        List<ParentDurationRule> rules = rules(new ParentDurationRule("1100000", 60), new ParentDurationRule("0010000", 90));
        // Tuesday leaves the 60 rule (1100000 becomes 1000000), Wednesday leaves the 90 rule,
        // which is then empty and dropped, and the 120 rule is added last.
        ParentDurationRuleEditor.INSTANCE.apply(rules, "0110000", 120, -1);

        assertEquals(Arrays.asList(new ParentDurationRule("1000000", 60), new ParentDurationRule("0110000", 120)), rules);
    }

    @Test
    public void editingToAnotherRulesDurationMergesThem() {
        List<ParentDurationRule> rules = rules(new ParentDurationRule("1000000", 60), new ParentDurationRule("0100000", 90));
        // Rule 1 takes rule 0's duration of 60, so the two merge: 1000000 and 0100000 give
        // 1100000.
        ParentDurationRuleEditor.INSTANCE.apply(rules, "0100000", 60, 1);

        assertEquals(Arrays.asList(new ParentDurationRule("1100000", 60)), rules);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesADayMaskThatIsNotSevenFlags() {
        ParentDurationRuleEditor.INSTANCE.apply(rules(), "11111", 60, -1);
    }
}
