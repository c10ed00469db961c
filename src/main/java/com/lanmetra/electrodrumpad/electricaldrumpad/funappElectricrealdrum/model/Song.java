/*
 * Plain holder with public artist, data and title string fields.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.model;

public class Song {


    public String artist;
    public String data;
    public String title;

    public Song() {
    }
}
