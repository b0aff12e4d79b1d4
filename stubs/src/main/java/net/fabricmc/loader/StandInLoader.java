/*
 * Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath, loads the mod's
 * language, applies its mixin config (each @Inject at TAIL becomes a handler that the stand-in
 * target method calls through tail), then runs the main entrypoints and then the client ones.
 */
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class StandInLoader {
    /** One TAIL handler: the target class, the method it names, and the mixin's handler. */
    private record Handler(Class<?> target, String method, Method handler, Object mixin) {}

    private static final List<Handler> HANDLERS = new ArrayList<>();

    private StandInLoader() {}

    public static void launch() throws Exception {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) {
            Language.getInstance().load(mod.get("id").getAsString());
            if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) {
                applyMixins(loader, config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        for (String side : new String[]{"main", "client"}) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(side)) continue;
                // Each entrypoint must be a plain class name string here; Fabric Loader also
                // accepts an object with an adapter and a value, which this stub cannot read.
                for (JsonElement e : entrypoints.getAsJsonArray(side)) {
                    Object entry = Class.forName(e.getAsString(), true, loader).getDeclaredConstructor().newInstance();
                    if (entry instanceof ModInitializer m && side.equals("main")) m.onInitialize();
                    if (entry instanceof ClientModInitializer c && side.equals("client")) c.onInitializeClient();
                }
            }
        }
    }

    private static void applyMixins(ClassLoader loader, String configName) throws Exception {
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream(configName)) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        // Only the mixins and client lists are applied, and a Mixin config's server list is
        // ignored here.
        for (String list : new String[]{"mixins", "client"}) {
            if (!config.has(list)) continue;
            for (JsonElement name : config.getAsJsonArray(list)) applyMixin(loader, pkg + "." + name.getAsString());
        }
    }

    /** Reads the @Mixin targets, then loads the mixin class as a plain class so its handlers can be called. */
    private static void applyMixin(ClassLoader loader, String className) throws Exception {
        byte[] bytes;
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            bytes = in.readAllBytes();
        }
        List<Class<?>> targets = new ArrayList<>();
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                // The abstract flag is cleared so that the mixin class can be instantiated; Mixin
                // itself never creates mixin instances but merges their members into the target
                // class.
                super.visit(version, access & ~Opcodes.ACC_ABSTRACT, name, signature, superName, interfaces);
            }

            @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                AnnotationVisitor next = super.visitAnnotation(descriptor, visible);
                if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return next;
                return new AnnotationVisitor(Opcodes.ASM9, next) {
                    @Override public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9, super.visitArray(name)) {
                            @Override public void visit(String n, Object value) {
                                try {
                                    // Only class-literal targets are read, so the string targets
                                    // that Mixin also accepts are not supported here.
                                    targets.add(Class.forName(((Type) value).getClassName(), false, loader));
                                } catch (ClassNotFoundException e) {
                                    throw new IllegalStateException(e);
                                }
                                super.visit(n, value);
                            }
                        };
                    }
                };
            }
        }, 0);
        byte[] plain = writer.toByteArray();
        Class<?> mixinClass = new ClassLoader(loader) {
            Class<?> define() { return defineClass(className, plain, 0, plain.length); }
        }.define();
        var constructor = mixinClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();
        for (Method m : mixinClass.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            // Only injects whose every point is TAIL are kept, whereas Mixin also applies HEAD,
            // RETURN, INVOKE and other points.
            if (inject == null || !Arrays.stream(inject.at()).allMatch(at -> at.value().equals("TAIL"))) continue;
            m.setAccessible(true);
            for (Class<?> target : targets) for (String method : inject.method()) HANDLERS.add(new Handler(target, method, m, mixin));
        }
    }

    /**
     * Called by a stand-in target method as it returns: runs every handler injected at its TAIL,
     * named by the method's name alone or by its name and descriptor.
     */
    public static void tail(Class<?> owner, String name, Object... args) {
        Method target = Arrays.stream(owner.getDeclaredMethods())
                .filter(m -> m.getName().equals(name) && !m.isBridge() && m.getParameterCount() == args.length)
                .findFirst().orElseThrow();
        String descriptor = MethodType.methodType(target.getReturnType(), target.getParameterTypes()).toMethodDescriptorString();
        for (Handler h : HANDLERS) {
            if (h.target() != owner || !(h.method().equals(name) || h.method().equals(name + descriptor))) continue;
            Object[] withInfo = Arrays.copyOf(args, args.length + 1);
            // The CallbackInfo is never cancellable here, and the handler runs on the separate
            // mixin instance, so this inside a handler is not the target object as it is under
            // Mixin.
            withInfo[args.length] = new CallbackInfo(name, false);
            try {
                h.handler().invoke(h.mixin(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + h.handler() + " failed", e);
            }
        }
    }
}
