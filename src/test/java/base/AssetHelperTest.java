/*
 * Scans the main source tree for getRegion and getAnimation calls and works out the region names
 * they request by text matching. It then starts the game headless so its atlases load, and checks
 * that each name resolves to a region with a texture. The name count must exceed 190, so a scan
 * that matches too little fails rather than passing on a short list.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ot.beachwars.HeadlessGame;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AssetHelperTest {
    /**
     * Matches the call name up to its opening parenthesis; group 1 tells which of the two calls it
     * is.
     */
    private static final Pattern CALL = Pattern.compile("get(Region|Animation)\\(");
    /**
     * A quoted literal, optionally followed by "+ digits". For example, "ship" + 3 gives group 1
     * ship and group 3 3, which are joined to ship3.
     */
    private static final Pattern LITERAL = Pattern.compile("\"([^\"]+)\"(\\s*\\+\\s*(\\d+))?");

    /**
     * The region names in the game's getRegion and getAnimation calls: their literals, a literal
     * plus a number, a local name built from literals, and an animation's numbered frames.
     */
    private static TreeSet<String> requestedNames() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            walk.filter(p -> p.toString().endsWith(".java")).forEach(files::add);
        }
        for (Path file : files) {
            String src = new String(Files.readAllBytes(file), "UTF-8");
            Matcher call = CALL.matcher(src);
            while (call.find()) {
                int end = call.end();
                // Starts just after the "(" and counts nested parentheses until the matching ")"
                // is passed, so end is one past it and args leaves it out. Parentheses inside
                // string literals are counted too.
                for (int depth = 1; depth > 0; end++) {
                    depth += src.charAt(end) == '(' ? 1 : src.charAt(end) == ')' ? -1 : 0;
                }
                String args = src.substring(call.end(), end - 1);
                List<String> found = new ArrayList<>();
                Matcher lit = LITERAL.matcher(args);
                while (lit.find()) {
                    found.add(lit.group(1) + (lit.group(3) == null ? "" : lit.group(3)));
                }
                // When there is no literal, a numeric first argument followed by a plain
                // identifier marks a name held in a local variable.
                Matcher local = Pattern.compile("^\\s*[\\d.f]+,\\s*(\\w+),").matcher(args);
                if (found.isEmpty() && local.find()) {
                    // The name is that variable's first literal assignment joined with each
                    // literal appended by +=. For example, s = "fish" and s += "A" give fishA.
                    Matcher prefix = Pattern.compile(local.group(1) + " = \"([^\"]+)\"").matcher(src);
                    Matcher suffix = Pattern.compile(local.group(1) + " \\+= \"([^\"]+)\"").matcher(src);
                    prefix.find();
                    while (suffix.find()) {
                        found.add(prefix.group(1) + suffix.group(1));
                    }
                }
                int frames = 1;
                if (call.group(1).equals("Animation")) {
                    // The last argument is the frame count, either a number or a variable name.
                    String count = args.substring(args.lastIndexOf(',') + 1).trim();
                    // A named count is the nearest one declared before the call.
                    Matcher var = Pattern.compile("int " + count + " = (\\d+);").matcher(src.substring(0, end));
                    frames = count.matches("\\d+") ? Integer.parseInt(count) : 1;
                    while (var.find()) {
                        frames = Integer.parseInt(var.group(1));
                    }
                }
                for (String name : found) {
                    // A single-frame request adds the name itself. More frames add name1 through
                    // nameN instead, so 3 frames of crab give crab1, crab2 and crab3.
                    if (frames == 1) {
                        names.add(name);
                    }
                    for (int i = 1; frames > 1 && i <= frames; i++) {
                        names.add(name + i);
                    }
                }
            }
        }
        return names;
    }

    @Test
    public void everyRegionTheCodeAsksForIsInTheLoadedAtlases() throws IOException {
        HeadlessGame.startAtHome();
        TreeSet<String> names = requestedNames();
        assertTrue(names.size() > 190);
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            // A name counts as missing when the region it resolves to has no texture.
            if (AssetHelper.getRegion(name).getTexture() == null) {
                missing.add(name);
            }
        }
        // Comparing against an empty list makes a failure print every missing name at once.
        assertEquals("missing regions", new ArrayList<String>(), missing);
    }
}
