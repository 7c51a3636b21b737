/*
 * Rewrites compiled classes under a directory in place, so that their references to the old
 * support-library types use the AndroidX names. It walks the tree and gathers the .class files. It
 * skips any file whose bytes lack the old package prefix. Every other file goes through an ASM
 * ClassRemapper, whose map rewrites each internal class name by the first matching prefix rule in
 * MAP.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points the android.support classes that an old AAR (vlayout) refers to at their AndroidX names,
 * as Android's build does for such libraries. Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR
 */
public class Jetify {
    /**
     * Rules are tried in order and the first matching prefix wins. A full class name also matches
     * its nested classes, so ViewPager$LayoutParams keeps its $LayoutParams suffix after the new
     * prefix.
     */
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] entry : MAP) {
                    if (name.startsWith(entry[0])) {
                        // For example, android/support/v7/widget/RecyclerView matches the last
                        // rule: the prefix is cut off and androidx/recyclerview/widget/ is put
                        // before RecyclerView.
                        return entry[1] + name.substring(entry[0].length());
                    }
                }
                return name;
            }
        };
        List<Path> classes;
        // Paths are collected and the walk stream closed before any file is rewritten. A missing
        // argument fails here with ArrayIndexOutOfBoundsException.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 turns each byte into one char, so a plain substring search finds the
            // ASCII prefix in the constant pool.
            if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            // With flags 0, ASM recomputes neither the max stack nor the frames. The remapped
            // frames from the reader are written as they are.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(file, writer.toByteArray());
        }
    }
}
