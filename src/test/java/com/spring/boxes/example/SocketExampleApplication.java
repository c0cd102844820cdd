package com.spring.boxes.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The host's part of an application that serves Socket.IO clients through this library.
 */
@SpringBootApplication
public class SocketExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(SocketExampleApplication.class, args);
    }
}
