/*
 * Helpers for playback time display and a 0 to 100 progress scale: they format milliseconds as a
 * clock string and convert between a playback position and a percentage. Both conversions drop the
 * sub-second part before computing.
 */
package com.ralderio.irisihandceltic.plus;

public class Utilities {

    public String milliSecondsToTimer(long milliseconds){

        String finalTimerString = "";

        String secondsString = "";

        // Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, returned as "1:2:05"; the
        // hours part and its colon appear only when hours is above zero, and only seconds get a
        // leading zero.
        int hours = (int)( milliseconds / (1000*60*60));

        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);

        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);

        if(hours > 0){

            finalTimerString = hours + ":";

        }

        if(seconds < 10){

            secondsString = "0" + seconds;

        }else{

            secondsString = "" + seconds;

        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        return finalTimerString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration){

        Double percentage = (double) 0;

        long currentSeconds = currentDuration / 1000;

        long totalSeconds = totalDuration / 1000;

        // Example: 30500 ms of 120000 ms becomes 30 / 120 * 100 = 25.
        percentage =(((double)currentSeconds)/totalSeconds)*100;


        return percentage.intValue();

    }

    public int progressToTimer(int progress, int totalDuration) {

        int currentDuration = 0;

        totalDuration = totalDuration / 1000;

        // Example: progress 25 with 185000 ms becomes 0.25 * 185 = 46.25, truncated to 46 seconds
        // and returned as 46000 ms.
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        return currentDuration * 1000;
    }
}
