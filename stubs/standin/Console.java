// Stand-in for the game's window (not the game's code): reads one action a line and prints what the player would see.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Console {
    public static void main(String[] args) throws IOException {
        Game game = Game.start();
        System.out.println("Loaded mod " + game.modId() + "; " + Game.PLAYER_NAME + " joined the world. Type help for the actions.");
        game.take().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line.trim());
            game.run(line).forEach(System.out::println);
        }
    }
}
