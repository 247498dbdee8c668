package com.sy7;

import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Plays Unity's part (not a test): after the start, calls callByJson for each "name args-json"
 * line of the file named by -Dcalls and prints each answer, then every message Unity received.
 */
public class UnityHost extends Launched {

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.trim().isEmpty()) {
                String[] call = line.trim().split(" ", 2);
                System.out.println(line + "  =>  " + call(call[0], call.length > 1 ? call[1] : ""));
            }
        }
        System.out.println("Unity received:");
        for (String message : UnityPlayer.messages) {
            System.out.println("  " + message);
        }
    }
}
