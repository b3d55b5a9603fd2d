package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView;

/**
 * Data object holding the introduction text shown under a plugin
 */
public class Ingredient {
    /**
     * Text bound into the child row; null until the setter runs.
     */
    private String intoduceContent;




    public String getIntoduceContent() {
        return intoduceContent;
    }

    public void setIntoduceContent(String intoduceContent) {
        this.intoduceContent = intoduceContent;
    }

}
