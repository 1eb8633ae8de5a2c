# butterknife-compiler writes a binding for every nested class too: Fragment1V3's pass also writes
# Fragment1V3$HeaderViewHolder_ViewBinding, which the first commit holds. Drop any generated file
# that src/main/java already has, so that each binding is compiled once.
G=target/generated-sources/butterknife
[ -d $G ] || exit 0
cd $G && find . -name '*.java' | while read f; do [ -f "../../../src/main/java/$f" ] && rm -f "$f"; done; exit 0
