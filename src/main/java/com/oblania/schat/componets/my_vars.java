/*
 * Keeps one shared set of string lists for the rooms screen in a static holder, so any code that
 * reaches my_vars.rooms_activity_var reads and writes the same lists. The lists start empty and
 * callers fill and read them. clear_var empties them between loads. The setters or the full
 * constructor can swap in other list objects, after which the holder and the caller share those
 * lists.
 */
package com.oblania.schat.componets;

import java.util.ArrayList;

public class my_vars {

        /**
         * Created once when my_vars is loaded and never reassigned here, so every caller works on
         * this one instance and its lists.
         */
        public static rooms_activity_var  rooms_activity_var=new rooms_activity_var();

    public static class rooms_activity_var{

        public  ArrayList<String> onlines = new ArrayList<String>();
        public  ArrayList<String> onlinesTag = new ArrayList<String>();

        public  ArrayList<String> myroom_pics = new ArrayList<String>();
        public  ArrayList<String> myenTitles = new ArrayList<String>();
        public  ArrayList<String> myTitles = new ArrayList<String>();
        public  ArrayList<String> myDesc = new ArrayList<String>();
        public  ArrayList<String> myApp_ids = new ArrayList<String>();
        public  ArrayList<String> myonlinecount = new ArrayList<String>();


        /**
         * Stores the given lists by reference, not as copies, so a change made through the
         * caller's reference shows here and the other way round. A null argument leaves that field
         * null, and clear_var then throws NullPointerException if it is one of the seven lists it
         * clears.
         */
        public rooms_activity_var(ArrayList<String> onlines,
                                  ArrayList<String> onlinesTag,
                                  ArrayList<String> myroom_pics,
                                  ArrayList<String> myenTitles,
                                  ArrayList<String> myTitles,
                                  ArrayList<String> myDesc,
                                  ArrayList<String> myApp_ids,
                                  ArrayList<String> myonlinecount) {

            this.onlines = onlines;
            this.onlinesTag = onlinesTag;
            this.myroom_pics = myroom_pics;
            this.myenTitles = myenTitles;
            this.myTitles = myTitles;
            this.myDesc = myDesc;
            this.myApp_ids = myApp_ids;
            this.myonlinecount = myonlinecount;
        }
        /**
         * Keeps the empty lists created by the field initialisers.
         */
        public rooms_activity_var(){}



        /**
         * Empties seven lists in place and leaves onlinesTag as it is. Because it clears rather
         * than replaces, any other holder of these same list objects also sees them empty.
         */
        public void clear_var(){
            myroom_pics.clear();
            myTitles.clear();
            myenTitles.clear();
            myDesc.clear();
            myApp_ids.clear();
            myonlinecount.clear();
            onlines.clear();
        }



        public ArrayList<String> getOnlines() {
            return onlines;
        }

        /**
         * Each setter swaps the reference only: the old list is neither cleared nor copied, and
         * clear_var afterwards acts on the new list.
         */
        public void setOnlines(ArrayList<String> onlines) {
            this.onlines = onlines;
        }

        public ArrayList<String> getOnlinesTag() {
            return onlinesTag;
        }

        public void setOnlinesTag(ArrayList<String> onlinesTag) {
            this.onlinesTag = onlinesTag;
        }

        public ArrayList<String> getMyroom_pics() {
            return myroom_pics;
        }

        public void setMyroom_pics(ArrayList<String> myroom_pics) {
            this.myroom_pics = myroom_pics;
        }

        public ArrayList<String> getMyenTitles() {
            return myenTitles;
        }

        public void setMyenTitles(ArrayList<String> myenTitles) {
            this.myenTitles = myenTitles;
        }

        public ArrayList<String> getMyTitles() {
            return myTitles;
        }

        public void setMyTitles(ArrayList<String> myTitles) {
            this.myTitles = myTitles;
        }

        public ArrayList<String> getMyDesc() {
            return myDesc;
        }

        public void setMyDesc(ArrayList<String> myDesc) {
            this.myDesc = myDesc;
        }

        public ArrayList<String> getMyApp_ids() {
            return myApp_ids;
        }

        public void setMyApp_ids(ArrayList<String> myApp_ids) {
            this.myApp_ids = myApp_ids;
        }

        public ArrayList<String> getMyonlinecount() {
            return myonlinecount;
        }

        public void setMyonlinecount(ArrayList<String> myonlinecount) {
            this.myonlinecount = myonlinecount;
        }
    }
}
