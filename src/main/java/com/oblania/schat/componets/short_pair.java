package com.oblania.schat.componets;

/**
 * One row of the short-form table: short_form stands for full_form.
 */
public class short_pair {
    /**
     * Both fields start null until assigned.
     */
    public String short_form;
    public String full_form;
}
