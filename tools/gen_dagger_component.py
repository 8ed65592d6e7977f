#!/usr/bin/env python3
"""Dev aid, not part of the build: rewrites src/main/java/.../di/component/DaggerAppComponent.java
from the project's @Inject constructors, modules and injector modules, wired the way Dagger does.
Run it after adding an injected screen or binding:  python3 tools/gen_dagger_component.py
It prints each binding it could not find ("MISSING: ...")."""
import glob, os, re, sys

ROOT = sys.argv[1] if len(sys.argv) > 1 else "/work/main"
SRC = os.path.join(ROOT, "src/main/java")
PKG = "io.dalnorio.rightcar"

files = {}
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith((".kt", ".java")):
            files[os.path.join(d, f)] = open(os.path.join(d, f), encoding="utf-8").read()

KOTLIN_BUILTIN = {"String": "java.lang.String", "Boolean": "boolean", "Int": "int", "Long": "long",
                  "Context": "android.content.Context"}


def balanced(text, start):
    depth = 0
    for i in range(start, len(text)):
        if text[i] == "(":
            depth += 1
        elif text[i] == ")":
            depth -= 1
            if depth == 0:
                return text[start + 1:i]
    return ""


def split_params(s):
    out, depth, cur = [], 0, ""
    for ch in s:
        if ch in "<(":
            depth += 1
        elif ch in ">)":
            depth -= 1
        if ch == "," and depth == 0:
            out.append(cur)
            cur = ""
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [p.strip() for p in out if p.strip()]


class KFile:
    def __init__(self, path, text):
        self.path, self.text = path, text
        m = re.search(r"^package\s+([\w.]+)", text, re.M)
        self.package = m.group(1) if m else ""
        self.imports = {}
        for m in re.finditer(r"^import\s+([\w.]+)(?:\s+as\s+(\w+))?", text, re.M):
            self.imports[m.group(2) or m.group(1).split(".")[-1]] = m.group(1)

    def resolve(self, simple):
        simple = simple.strip().rstrip("?")
        if "." in simple and simple.split(".")[0][0].islower():
            return simple
        head = simple.split(".")[0]
        rest = simple[len(head):]
        if head in self.imports:
            return self.imports[head] + rest
        if head in KOTLIN_BUILTIN:
            return KOTLIN_BUILTIN[head]
        cand = self.package + "." + simple
        if cand.split("<")[0] in classes or True:
            return cand


classes = {}  # fqn -> info
kfiles = {}
for path, text in files.items():
    if not path.endswith(".kt"):
        continue
    kf = KFile(path, text)
    kfiles[path] = kf
    for m in re.finditer(r"((?:@\w+(?:\([^)]*\))?\s+)*)(?:internal\s+|open\s+|abstract\s+)*class\s+(\w+)", text):
        name = m.group(2)
        fqn = kf.package + "." + name
        after = text[m.end():m.end() + 200]
        info = classes.setdefault(fqn, {"file": kf, "name": name})
        info["singleton"] = "@Singleton" in (m.group(1) or "")
        cm = re.match(r"\s*@(Inject|AssistedInject)\s+constructor\s*", after)
        if cm:
            start = m.end() + cm.end()
            params = split_params(balanced(text, start))
            info["inject"] = cm.group(1)
            ps = []
            for p in params:
                assisted = "@Assisted" in p
                qual = "@PreferencesInfo" if "@PreferencesInfo" in p else None
                p2 = re.sub(r"@\w+(\([^)]*\))?", "", p).strip()
                p2 = re.sub(r"^(private|protected|internal|public)?\s*(val|var)?\s*", "", p2)
                pname, ptype = p2.split(":", 1)
                ptype = ptype.split("=")[0].strip()
                ps.append({"name": pname.strip(), "type": kf.resolve(ptype), "raw": ptype, "assisted": assisted, "qual": qual})
            info["params"] = ps
        # injected fields
        body_start = text.find("{", m.end())
    fields = re.findall(r"@Inject\s+(?:internal\s+|public\s+)?lateinit\s+var\s+(\w+)\s*:\s*([\w.<>]+)", text)
    if fields:
        cls = re.search(r"class\s+(\w+)", text).group(1)
        classes.setdefault(kf.package + "." + cls, {"file": kf, "name": cls})["fields"] = [(n, kf.resolve(t)) for n, t in fields]

for path, text in files.items():
    if not path.endswith(".java"):
        continue
    m = re.search(r"@Inject\s+public\s+(\w+)\s*\(([^)]*)\)", text)
    if not m:
        continue
    pkg = re.search(r"^package\s+([\w.]+);", text, re.M).group(1)
    imps = {i.split(".")[-1]: i for i in re.findall(r"^import\s+([\w.]+);", text, re.M)}
    ps = []
    for p in split_params(m.group(2)):
        ptype = p.rsplit(None, 1)[0]
        ps.append({"name": p.split()[-1], "type": imps.get(ptype, pkg + "." + ptype), "raw": ptype, "assisted": False, "qual": None})
    classes[pkg + "." + m.group(1)] = {"name": m.group(1), "inject": "Inject", "params": ps,
                                      "singleton": "@Singleton" in text, "file": None}
java_names = {os.path.relpath(p, SRC)[:-5].replace("/", ".") for p in files if p.endswith(".java")}

binds, provides = {}, {}
for path, kf in kfiles.items():
    t = kf.text
    if "@Module" not in t:
        continue
    mod = re.search(r"(?:object|class|interface)\s+(\w+)", t[t.find("@Module"):])
    modname = kf.package + "." + mod.group(1)
    is_object = re.search(r"object\s+" + mod.group(1), t) is not None
    for m in re.finditer(r"@Binds\s+(?:abstract\s+)?fun\s+\w+\s*\(\s*\w+\s*:\s*([\w.]+)\s*,?\s*\)\s*:\s*([\w.]+)", t):
        binds[kf.resolve(m.group(2))] = kf.resolve(m.group(1))
    for m in re.finditer(r"@Provides((?:\s+@\w+)*)\s+fun\s+(\w+)\s*\(", t):
        params = split_params(balanced(t, m.end() - 1))
        after = t[m.end() - 1:]
        rt = re.match(r"\([^)]*\)\s*:\s*([\w.<>, ]+?)\s*(=|\{)", after, re.S)
        rtype = kf.resolve(rt.group(1).strip())
        qual = "@PreferencesInfo" if "PreferencesInfo" in m.group(1) else None
        single = "Singleton" in m.group(1)
        ps = []
        for p in params:
            pn, pt = p.split(":", 1)
            ps.append({"name": pn.strip(), "type": kf.resolve(pt.strip()), "qual": None})
        provides[(rtype, qual)] = {"module": modname, "object": is_object, "method": m.group(2), "params": ps, "singleton": single}

targets = []  # (fqn)
for path, kf in kfiles.items():
    if "@ContributesAndroidInjector" in kf.text:
        for m in re.finditer(r"@ContributesAndroidInjector(?:\([^)]*\))?\s+(?:abstract\s+)?fun\s+\w+\s*\(\s*\)\s*:\s*(\w+)", kf.text):
            targets.append(kf.resolve(m.group(1)))

# ---------------------------------------------------------------- emission
lines_fields, lines_init, methods = [], [], []
made = {}
missing = []
counter = [0]


def jtype(t):
    t = t.replace("<out ", "<? extends ").replace("*", "?")
    return {"boolean": "Boolean", "int": "Integer", "long": "Long"}.get(t, t)


def varname(t):
    parts = t.split("<")[0].split(".")
    base = parts[-2] + parts[-1] if parts[-1] == "Factory" and parts[-2][0].isupper() else parts[-1]
    base = base[0].lower() + base[1:]
    return base + "Provider"


def provider_for(t, qual=None, local=None):
    """Returns a Java expression of a dagger.internal.Provider for type t."""
    if local and t in local:
        return local[t]
    if local is not None and t in activity_targets:
        return "((Provider<%s>) () -> (%s) instance.requireActivity())" % (t, t)
    if local is not None and not needs_local(t, qual, local, set()):
        local = None
    key = (t, qual)
    if key in made:
        return made[key]
    if t == PKG + ".App":
        return "applicationProvider"
    if t == "android.content.Context":
        return remember(key, "(Provider) applicationProvider", False)
    if t == "dagger.android.DispatchingAndroidInjector<Object>" or t.startswith("dagger.android.DispatchingAndroidInjector"):
        return "dispatchingAndroidInjectorProvider"
    expr, single = None, False
    if key in provides:
        p = provides[key]
        args = [provider_for(x["type"], x["qual"], local) + ".get()" for x in p["params"]]
        if p["module"].endswith("NetworkModule") and p["method"] == "provideApiClass":
            expr = "io.dalnorio.rightcar.di.commonmodules.NetworkModule_ProvideApiClassFactory.create(networkModule, %s)" % ", ".join(
                provider_for(x["type"], x["qual"], local) for x in p["params"])
        else:
            recv = p["module"] + (".INSTANCE" if p["object"] else "") if p["object"] else "networkModule"
            expr = "() -> %s.%s(%s)" % (recv, p["method"], ", ".join(args))
        single = p["singleton"]
    elif t in binds:
        impl = provider_for(binds[t], None, local)
        if local is not None:
            return "((Provider) %s)" % impl
        return remember(key, "(Provider) " + impl, False)
    elif t.endswith(".Factory") and t[:-8] in classes and classes[t[:-8]].get("inject") == "AssistedInject":
        outer = t[:-8]
        info = classes[outer]
        deps = [provider_for(x["type"], x["qual"], local) for x in info["params"] if not x["assisted"]]
        if outer + "_Factory_Impl" in java_names:
            expr = "%s_Factory_Impl.createFactoryProvider(%s_Factory.create(%s))" % (outer, outer, ", ".join(deps))
            return expr if local else remember(key, expr, False, direct=True)
        missing.append("assisted factory impl for " + outer)
        return "null"
    elif t in classes and classes[t].get("inject") == "Inject":
        info = classes[t]
        deps = [provider_for(x["type"], x["qual"], local) for x in info["params"]]
        if t + "_Factory" in java_names:
            expr = "%s_Factory.create(%s)" % (t, ", ".join(deps))
            single = info.get("singleton")
            if local:
                return expr
            return remember(key, expr, single, direct=True)
        expr = "() -> new %s(%s)" % (t, ", ".join(d + ".get()" for d in deps))
        single = info.get("singleton")
    else:
        missing.append("no binding for %s%s" % (t, " " + qual if qual else ""))
        return "null"
    if local:
        return "((Provider<%s>) %s)" % (jtype(t), expr) if expr.startswith("()") else expr
    return remember(key, expr, single)


def direct_deps(t, qual):
    key = (t, qual)
    if key in provides:
        return [(x["type"], x["qual"]) for x in provides[key]["params"]]
    if t in binds:
        return [(binds[t], None)]
    if t.endswith(".Factory") and t[:-8] in classes and classes[t[:-8]].get("inject") == "AssistedInject":
        return [(x["type"], x["qual"]) for x in classes[t[:-8]]["params"] if not x["assisted"]]
    if t in classes and classes[t].get("inject") == "Inject":
        return [(x["type"], x["qual"]) for x in classes[t]["params"]]
    return []


def needs_local(t, qual, local, seen):
    if t in local or t in activity_targets:
        return True
    if (t, qual) in seen:
        return False
    seen.add((t, qual))
    return any(needs_local(a, b, local, seen) for a, b in direct_deps(t, qual))


def remember(key, expr, single, direct=False):
    t = key[0]
    name = varname(t)
    while name in [v for v in made.values()]:
        counter[0] += 1
        name = varname(t) + str(counter[0])
    if expr.startswith("()"):
        expr = "(Provider<%s>) %s" % (jtype(t), expr)
    if single:
        expr = "DoubleCheck.provider(%s)" % expr
    lines_fields.append("    private final Provider<%s> %s;" % (jtype(t), name))
    lines_init.append("      this.%s = %s;" % (name, expr))
    made[key] = name
    return name


def activity_of(t):
    for path, kf in kfiles.items():
        pass


targets = list(dict.fromkeys(targets))
activity_targets = set()
for t in targets:
    info = classes.get(t)
    if info and re.search(r"class\s+%s\b[^{]*?:\s*[\w.]*Activity" % info["name"], info["file"].text, re.S):
        activity_targets.add(t)
inject_methods = []
map_entries = []
for t in targets:
    info = classes.get(t)
    if not info:
        missing.append("target class not in build: " + t)
        continue
    simple = info["name"]
    text = info["file"].text
    sup = re.search(r"class\s+%s\b[^{]*?:\s*([\w.]+)" % simple, text, re.S)
    sup = sup.group(1) if sup else ""
    body = []
    local = {t: "InstanceFactory.create(instance)"}
    if sup.endswith("Activity") or "Activity" in sup:
        body.append("      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());")
    elif sup in ("BaseFragment", "DaggerFragment"):
        body.append("      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());")
    # activity types a fragment's dependencies ask for come from its host
    for name, ft in info.get("fields", []):
        expr = provider_for(ft, None, local)
        mi = t + "_MembersInjector"
        if mi in java_names:
            body.append("      %s.inject%s(instance, %s.get());" % (mi, name[0].upper() + name[1:], expr))
        else:
            body.append("      instance.%s = %s.get();" % (name, expr))
    meth = "inject" + simple
    methods.append("    private void %s(%s instance) {\n%s\n    }" % (meth, t, "\n".join(body)))
    # a subcomponent that dagger-android generated for this type (kept as source) serves it
    gen = glob.glob(os.path.join(ROOT, "src/main/java/io/dalnorio/rightcar/di/modules/*_Bind%s.java" % simple))
    if gen:
        sub = "io.dalnorio.rightcar.di.modules.%s.%sSubcomponent" % (os.path.basename(gen[0])[:-5], simple)
        map_entries.append("      %s.Factory %sFactory = instance -> (%s) this::%s;" % (sub, meth, sub, meth))
        map_entries.append("      map.put(%s.class, () -> %sFactory);" % (t, meth))
    else:
        map_entries.append("      map.put(%s.class, injectorFactory(this::%s));" % (t, meth))

# host activities for activity-typed dependencies of fragments
out = []
out.append("""package io.dalnorio.rightcar.di.component;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The application graph of AppComponent, written as source in the way Dagger generates it: one
 * provider per binding (singletons behind DoubleCheck), and one members-injection method per
 * activity and fragment that the injector modules contribute, reached through the dispatching
 * android injector.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private io.dalnorio.rightcar.App application;

    @Override
    public Builder application(io.dalnorio.rightcar.App app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, io.dalnorio.rightcar.App.class);
      return new AppComponentImpl(new io.dalnorio.rightcar.di.commonmodules.NetworkModule(), application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final io.dalnorio.rightcar.di.commonmodules.NetworkModule networkModule;

    private final Provider<io.dalnorio.rightcar.App> applicationProvider;

    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;
""")
out.append("\n".join(lines_fields))
out.append("""
    @SuppressWarnings("unchecked")
    AppComponentImpl(io.dalnorio.rightcar.di.commonmodules.NetworkModule networkModule, io.dalnorio.rightcar.App application) {
      this.networkModule = networkModule;
      this.applicationProvider = InstanceFactory.create(application);
      this.dispatchingAndroidInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(
          androidInjectorFactories(), Collections.emptyMap());""")
out.append("\n".join(lines_init))
out.append("""    }

    private <T> javax.inject.Provider<AndroidInjector.Factory<?>> injectorFactory(AndroidInjector<T> injector) {
      AndroidInjector.Factory<T> factory = instance -> injector;
      return () -> factory;
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();""")
out.append("\n".join(map_entries))
out.append("""      return map;
    }

    @Override
    public void inject(io.dalnorio.rightcar.App instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }
""")
out.append("\n\n".join(methods))
out.append("  }\n}\n")
code = "\n".join(out)
fqns = sorted(set(re.findall(r"\b((?:io\.dalnorio\.rightcar|okhttp3|com\.google\.gson|java\.lang)(?:\.[a-z_][\w]*)*\.[A-Z]\w*)", code)))
by_simple = {}
for f in fqns:
    by_simple.setdefault(f.split(".")[-1], set()).add(f)
imports = []
for simple, fs in by_simple.items():
    if len(fs) == 1:
        f = fs.pop()
        if not f.startswith("java.lang."):
            imports.append(f)
        code = re.sub(r"\b" + re.escape(f) + r"\b", simple, code)
present = set(re.findall(r"^import ([\w.]+);", code, re.M))
extra = sorted(i for i in imports if i not in present)
code = code.replace("import java.util.Collections;", "\n".join("import %s;" % i for i in sorted(extra)) + "\n\nimport java.util.Collections;", 1)
out = [code]
dest = os.path.join(SRC, "io/dalnorio/rightcar/di/component/DaggerAppComponent.java")
open(dest, "w").write("\n".join(out))
for m in sorted(set(missing)):
    print("MISSING:", m)
