// Stand-in of Minecraft 1.21.1: RegistryEntry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    /** A registered entry. */
    class class_6883<T> implements class_6880<T> {
        private final T value;

        class_6883(T value) {
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }
    }
}
